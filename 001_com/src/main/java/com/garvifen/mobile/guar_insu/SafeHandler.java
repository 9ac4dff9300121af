/*
 * Wraps an Android Handler so that the Handler's queue holds posted Runnables only through weak
 * references. Each post wraps the Runnable in a RunnableNode and links it right after the sentinel
 * head in queue. It then hands the node's WeakRunnable to InternalHandler. The list keeps the node
 * and its Runnable strongly reachable from this SafeHandler until the task runs or is removed, at
 * which point the node is unlinked. Messages pass straight through to InternalHandler, which
 * forwards them to a weakly held Callback.
 */
package com.garvifen.mobile.guar_insu;

import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SafeHandler {
    @VisibleForTesting
    final RunnableNode queue;
    private final InternalHandler handler;
    /**
     * One lock shared by the head and every node built by wrapRunnable, so all list edits of this
     * instance are serialized.
     */
    private Lock lock;
    /**
     * Strong reference kept here so the Callback that InternalHandler holds only weakly stays
     * alive as long as this SafeHandler does.
     */
    private final Callback callback;

    public SafeHandler() {
        this.lock = new ReentrantLock();
        this.queue = new RunnableNode(this.lock, (Runnable)null);
        this.callback = null;
        // With no Looper given, Handler's no-argument constructor binds to the calling thread's
        // Looper and throws if that thread has none.
        this.handler = new InternalHandler();
    }

    public SafeHandler(@Nullable Callback callback) {
        this.lock = new ReentrantLock();
        this.queue = new RunnableNode(this.lock, (Runnable)null);
        this.callback = callback;
        this.handler = new InternalHandler(new WeakReference<Callback>(callback));
    }

    public SafeHandler(@NonNull Looper looper) {
        this.lock = new ReentrantLock();
        this.queue = new RunnableNode(this.lock, (Runnable)null);
        this.callback = null;
        this.handler = new InternalHandler(looper);
    }

    public SafeHandler(@NonNull Looper looper, @NonNull Callback callback) {
        this.lock = new ReentrantLock();
        this.queue = new RunnableNode(this.lock, (Runnable)null);
        this.callback = callback;
        this.handler = new InternalHandler(looper, new WeakReference<Callback>(callback));
    }

    public final boolean post(@NonNull Runnable r) {
        return this.handler.post(this.wrapRunnable(r));
    }

    public final boolean postAtTime(@NonNull Runnable r, long uptimeMillis) {
        return this.handler.postAtTime(this.wrapRunnable(r), uptimeMillis);
    }

    /**
     * The token is stored on the node so removeCallbacksWithToken can match it, and it is also
     * passed to the Handler so the platform's token-based removal sees it.
     */
    public final boolean postAtTimeWithToken(Runnable r, Object token, long uptimeMillis) {
        WeakRunnable task = this.wrapRunnable(r);
        // The node is still linked into queue here, so it is strongly reachable and the weak
        // reference has not been cleared.
        RunnableNode node = task.nodeRef.get();
        if(node != null) {
            node.token = token;
        }
        return this.handler.postAtTime(task, token, uptimeMillis);
    }

    public final boolean postDelayed(Runnable r, long delayMillis) {
        return this.handler.postDelayed(this.wrapRunnable(r), delayMillis);
    }

    public final boolean postAtFrontOfQueue(Runnable r) {
        return this.handler.postAtFrontOfQueue(this.wrapRunnable(r));
    }

    /**
     * Finds the most recently posted wrapper of r, unlinks it and removes that wrapper from the
     * Handler. If r was posted several times, each call removes only one of them, and nothing
     * happens when r is not pending.
     */
    public final void removeCallbacks(Runnable r) {
        WeakRunnable weakRunnable = this.queue.findTask(r);
        if(weakRunnable != null) {
            this.handler.removeCallbacks(weakRunnable);
        }

    }

    /**
     * A null token matches a node with any token, and Handler.removeCallbacks with a null token
     * likewise ignores tokens.
     */
    public final void removeCallbacksWithToken(Runnable r, Object token) {
        WeakRunnable weakRunnable = this.queue.findTask(r, token);
        if(weakRunnable != null) {
            this.handler.removeCallbacks(weakRunnable, token);
        }

    }

    public final boolean sendMessage(Message msg) {
        return this.handler.sendMessage(msg);
    }

    public final boolean sendEmptyMessage(int what) {
        return this.handler.sendEmptyMessage(what);
    }

    public final boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        return this.handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public final boolean sendEmptyMessageAtTime(int what, long uptimeMillis) {
        return this.handler.sendEmptyMessageAtTime(what, uptimeMillis);
    }

    public final boolean sendMessageDelayed(Message msg, long delayMillis) {
        return this.handler.sendMessageDelayed(msg, delayMillis);
    }

    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
        return this.handler.sendMessageAtTime(msg, uptimeMillis);
    }

    public final boolean sendMessageAtFrontOfQueue(Message msg) {
        return this.handler.sendMessageAtFrontOfQueue(msg);
    }

    public final void removeMessages(int what) {
        this.handler.removeMessages(what);
    }

    public final void removeMessagesWithToken(int what, Object token) {
        this.handler.removeMessages(what, token);
    }

    public final void removeCallbacksAndMessages(Object token) {
        this.handler.removeCallbacksAndMessages(token);
    }

    public final boolean hasMessages(int what) {
        return this.handler.hasMessages(what);
    }

    public final boolean hasMessagesWithToken(int what, Object token) {
        return this.handler.hasMessages(what, token);
    }

    /**
     * Anything posted directly on the returned Handler bypasses the wrapper list and its weak
     * references.
     */
    public final com.garvifen.mobile.guar_insu.SafeHandler.InternalHandler getHandler() {
        return this.handler;
    }

    public final Looper getLooper() {
        return this.handler.getLooper();
    }

    /**
     * Null input throws before anything is linked. Otherwise the node is linked before the Handler
     * ever sees the wrapper, so findTask can find it as soon as a post call returns.
     */
    private WeakRunnable wrapRunnable(@NonNull Runnable runnable) {
        if(runnable == null) {
            throw new NullPointerException("Runnable can\'t be null");
        } else {
            RunnableNode node = new RunnableNode(this.lock, runnable);
            this.queue.insertAfter(node);
            return node.task;
        }
    }

    /**
     * Posted Runnables never reach handleMessage, because the Handler runs a message's callback
     * directly; only plain Messages end up here.
     */
    public static class InternalHandler extends Handler {
        private final WeakReference<Callback> callbackRef;

        InternalHandler() {
            this.callbackRef = null;
        }

        InternalHandler(WeakReference<Callback> callback) {
            this.callbackRef = callback;
        }

        InternalHandler(Looper looper) {
            super(looper);
            this.callbackRef = null;
        }

        InternalHandler(Looper looper, WeakReference<Callback> callback) {
            super(looper);
            this.callbackRef = callback;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Messages are dropped silently when no Callback was given or when it has been
            // collected.
            if(this.callbackRef != null) {
                Callback callback = this.callbackRef.get();
                if(callback != null) {
                    callback.handleMessage(msg);
                }
            }

        }
    }

    /**
     * The object the Handler's queue actually holds; it references both the user Runnable and its
     * node weakly.
     */
    static class WeakRunnable implements Runnable {
        private final WeakReference<Runnable> runnableRef;
        private final WeakReference<RunnableNode> nodeRef;

        WeakRunnable(WeakReference<Runnable> runnableRef, WeakReference<RunnableNode> nodeRef) {
            this.runnableRef = runnableRef;
            this.nodeRef = nodeRef;
        }

        @Override
        public void run() {
            Runnable runnable = this.runnableRef.get();
            RunnableNode node = this.nodeRef.get();
            // Unlinking before running means the node is gone even if the Runnable throws, and a
            // removeCallbacks call made from inside the Runnable will not find this
            // already-started wrapper.
            if(node != null) {
                node.detach();
            }

            // If the Runnable has been collected, the wrapper does nothing.
            if(runnable != null) {
                runnable.run();
            }

        }
    }

    /**
     * List node pairing a posted Runnable with its wrapper. Its strong runnable field is what
     * keeps the wrapper's weak references alive while the node stays linked.
     */
    static class RunnableNode {
        @Nullable
        RunnableNode next;
        @Nullable
        RunnableNode previous;
        @NonNull
        final WeakRunnable task;
        @NonNull
        Lock lock;
        @NonNull
        final Runnable runnable;
        /**
         * Volatile so the write from postAtTimeWithToken, made outside the lock, is visible to
         * findTask on another thread.
         */
        @Nullable
        volatile Object token;

        public RunnableNode(@NonNull Lock lock, @NonNull Runnable runnable) {
            this.runnable = runnable;
            this.lock = lock;
            this.task = new WeakRunnable(new WeakReference<Runnable>(runnable), new WeakReference<RunnableNode>(this));
        }

        /**
         * Splices the node out by joining its neighbours, then clears its own links, so a second
         * call on an already detached node changes nothing. It returns the wrapper so findTask can
         * hand it to the Handler.
         */
        public WeakRunnable detach() {
            this.lock.lock();
            try {
                if(this.previous != null) {
                    this.previous.next = this.next;
                }

                if(this.next != null) {
                    this.next.previous = this.previous;
                }

                this.previous = null;
                this.next = null;
            } finally {
                this.lock.unlock();
            }

            return this.task;
        }

        /**
         * Called on the head, so the list runs newest first. Example: with head→A, inserting B
         * gives head→B→A and A.previous = B.
         */
        public void insertAfter(@NonNull RunnableNode node) {
            this.lock.lock();
            try {
                if(this.next != null) {
                    this.next.previous = node;
                }

                node.previous = this;
                node.next = this.next;
                this.next = node;
            } finally {
                this.lock.unlock();
            }

        }

        @Nullable
        public WeakRunnable findTask(Runnable runnable) {
            return this.findTask(runnable, null);
        }

        /**
         * As findTask(Runnable), but when token is not null only a node posted with that same
         * token matches.
         */
        @Nullable
        public WeakRunnable findTask(Runnable runnable, Object token) {
            // ReentrantLock lets the detach call below take the same lock again while this loop
            // holds it.
            this.lock.lock();
            try {
                RunnableNode camp = this.next;

                while(camp != null) {
                    // Runnables and tokens are compared by reference, not by equals.
                    if(camp.runnable == runnable && (token == null || camp.token == token)) {
                        return camp.detach();
                    }

                    camp = camp.next;
                }
            } finally {
                this.lock.unlock();
            }

            return null;
        }
    }
}
