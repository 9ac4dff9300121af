package rx.exceptions;

import java.util.HashSet;
import java.util.Set;

import rx.b.b_2;
import rx.g.c_2;

@b_2
public final class AssemblyStackTraceException extends RuntimeException {

    private static final long a = 2038859767182585852L;

    public AssemblyStackTraceException(String message) {
        super(message);
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        return this;
    }

    /**
     * Attaches this exception as the cause of the last element in the
     * causality chain of the given throwable; reports this exception
     * instead if the chain contains a cycle.
     * @param e the starting point
     */
    public void a(Throwable e) {
        // Follows causes to the last one and attaches this there. If e has no cause, this becomes
        // the cause of e itself. A cause seen twice means a cycle.
        Set<Throwable> seen = new HashSet<Throwable>();
        for (;;) {
            Throwable cause = e.getCause();
            if (cause == null) {
                break;
            }

            e = cause;
            if (!seen.add(cause)) {
                c_2.a(this);
                return;
            }
        }

        e.initCause(this);
    }

    /**
     * Tries to find a target AssemblyStackTraceException by walking
     * down the causality chain.
     * @param e the starting point
     * @return the found AssemblyStackTraceException or null
     */
    public static AssemblyStackTraceException b(Throwable e) {
        // Returns e itself when it already is one. A null input, the end of the chain or a cycle
        // yields null.
        Set<Throwable> seen = new HashSet<Throwable>();
        while (!(e instanceof AssemblyStackTraceException)) {
            if (e == null || e.getCause() == null) {
                return null;
            }
            e = e.getCause();
            if (!seen.add(e)) {
                return null;
            }
        }
        return (AssemblyStackTraceException)e;
    }
}
