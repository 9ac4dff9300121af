package com.peldevia.algalon.socket;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class SocketConnector {

    private Socket socket;

    public SocketConnector() {
        socket = new Socket();
    }

    public void connect(final String ip, final int port) {
        // An already connected socket is left as is.
        if (!socket.isConnected()) {
            try {
                // Waits at most 1000 ms. A failure is only printed and not reported to the caller.
                socket.connect(new InetSocketAddress(ip, port), 1000);
                socket.getInputStream();
                socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                socket = new Socket();
            }
        }
    }
}
