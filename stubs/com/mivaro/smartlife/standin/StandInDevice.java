/*
 * Stand-in for the device during pairing (its access point's UDP service): a plain UDP server on
 * this machine that answers each JSON message by its "method" with the replies the run or the test
 * gave it, and records the messages it received. A method without replies gets no answer.
 */
package com.mivaro.smartlife.standin;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInDevice {

    private final Map<String, List<String>> replies = new ConcurrentHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();
    private DatagramSocket socket;

    /** Answers each message whose "method" is [method] with [replies], one datagram each. */
    public StandInDevice reply(String method, String... replies) {
        List<String> list = new ArrayList<>();
        for (String r : replies) list.add(r);
        this.replies.put(method, list);
        return this;
    }

    /** Listens on 127.0.0.1:[port] (0: any free port) and returns the port. */
    public int start(int port) throws IOException {
        socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        Thread thread = new Thread(this::serve, "stand-in-device");
        thread.setDaemon(true);
        thread.start();
        return socket.getLocalPort();
    }

    public void stop() {
        if (socket != null) socket.close();
    }

    /** The messages received, in order. */
    public List<String> received() {
        return received;
    }

    private void serve() {
        byte[] buf = new byte[64 * 1024];
        while (!socket.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
                String text = new String(packet.getData(), packet.getOffset(), packet.getLength(), StandardCharsets.UTF_8);
                received.add(text);
                String method;
                try {
                    method = new JSONObject(text).optString("method");
                } catch (JSONException e) {
                    continue;
                }
                List<String> answers = replies.get(method);
                if (answers == null) continue;
                for (String answer : answers) {
                    byte[] out = answer.getBytes(StandardCharsets.UTF_8);
                    socket.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
                }
            } catch (IOException e) {
                return;
            }
        }
    }
}
