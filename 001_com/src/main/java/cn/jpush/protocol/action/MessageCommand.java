/*
 * Builds a ConnectMessage from userId, name and extra and wraps it in an ActionPacket of type
 * 0x0C, carrying through the request id and cid given by the caller.
 */
package cn.jpush.protocol.action;

import cn.jpush.proto.messages.ConnectMessage;
import cn.jpush.proto.messages.ConnectMessageBuilder;

public class MessageCommand extends BaseAction {

	@com.google.gson.jpush.annotations.Expose
	long userId;

	@com.google.gson.jpush.annotations.Expose
	String name;

	@com.google.gson.jpush.annotations.Expose
	String extra;

	public MessageCommand() {

	}

	@Override
	final ActionPacket buildPacket(long requestId, String cid) {

		ConnectMessageBuilder bldr = ConnectMessage.newBuilder().setUserId(userId);
		// A null name or extra is left unset, and a non-null value is passed through d.a before it
		// is set.
		if (name != null) {
			bldr.setName(com.google.protobuf.jpush.d.a(name));
		}

		if (extra != null) {
			bldr.setExtra(com.google.protobuf.jpush.d.a(extra));
		}

		return new ActionPacket(0x0C, 1, requestId, cid, bldr.build());

	}
}
