/*
 * Runs a command-line socket.io client. It builds IO.Options with a query string, creates a socket
 * for a fixed server address, and attaches one listener per event name through chained calls
 * before calling socket.b(). On "connect" it emits "subscribe" with a JSON array of 16 symbol
 * strings. Each "message" carries a JSON object whose "data" bytes are decoded with Tick.ADAPTER
 * and printed. The other listeners print a line, dump their arguments or do nothing, and
 * bytes2HexString formats bytes as uppercase hex.
 */
package com.garvifen.model;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketIoTest {
    public static void main(String...args) throws Exception{
        IO.Options option = new IO.Options();
        option.a = false;
        option.query = "_sails_io_sdk_version=0.11.0&token=foobar";
        // Declared final so the anonymous "connect" listener can refer to it when emitting.
        final Socket socket = IO.socket("http://203.0.113.10:3001", option);
        socket.a("connect", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                System.out.println("connect");
                String [] arr = {"AAPL", "BIDU", "CSCS", "DEBS", "ERTS", "FILE", "GENZ", "HAND", "ICTG","NTBK","ORBK","PFSBP","MOMO","VRSN","XGEN","ZOOM"};
                // Arrays.asList wraps the array, and JSONArray turns that list into the JSON array
                // sent as the single argument.
                socket.emit("subscribe", new JSONArray(Arrays.asList(arr)));
            }
        }).a("event", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                System.out.println("event");
            }
        }).a("disconnect", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                System.out.println("disconnection");
            }
        }).a("login", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {

            }
        }).a("error", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                // Reads objects[0] without a length check, so this listener assumes it is called
                // with at least one argument.
                System.out.println("error:" + objects[0]);
            }
        }).a("aa", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                // Prints every argument in order, so an event with no arguments prints nothing.
                for (Object object : objects) {
                    System.out.println(object.toString());
                }
            }
        }).a("reconnect", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                System.out.println("reconection");
            }
        }).a("message", new Emitter.Listener() {
            @Override
            public void call(Object... objects) {
                // Expects the first argument to be a JSONObject whose "data" value is already a
                // byte[]. Only JSONException and IOException are caught and printed here.
                JSONObject obj = (JSONObject)objects[0];
                byte [] data;
                try {
                    data = (byte[])obj.get("data");
                    Tick tick = Tick.ADAPTER.decode(data);

                    System.out.println(tick);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });
        socket.b();
    }
    /**
     * Formats each byte as two uppercase hex digits, padding single digits with '0'. For example,
     * {5, −86} gives "05AA".
     */
    public static String bytes2HexString(byte[] b) {
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex.toUpperCase();
        }
        return ret;
    }
}
