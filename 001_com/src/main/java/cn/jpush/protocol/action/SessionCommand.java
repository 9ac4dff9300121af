/*
 * Builds a RegisterMessage carrying sessionId and wraps it in an ActionPacket of type 0x03,
 * together with the caller's request id and cid.
 */
package cn.jpush.protocol.action;

import cn.jpush.proto.messages.ExtraMessage;
import cn.jpush.proto.messages.RegisterMessage;
import cn.jpush.proto.messages.RegisterMessageBuilder;

public class SessionCommand extends BaseAction
{
	public static final String TAG = SessionCommand.class.getName();

	@com.google.gson.jpush.annotations.Expose
	long sessionId;

	@com.google.gson.jpush.annotations.Expose
	String token;

	public SessionCommand()
	{
	}

	@Override
	final ActionPacket buildPacket(long requestId, String cid)
	{
		RegisterMessageBuilder bldr = RegisterMessage.newBuilder().setSessionId(sessionId);
		// The token is nested inside an ExtraMessage, and that extra part is attached only when
		// the token is non-null.
		if (token != null)
		{
			bldr.setExtra(ExtraMessage.newBuilder().setToken(com.google.protobuf.jpush.d.a(token)).build());
		}
		return new ActionPacket(0x03, 1, requestId, cid, bldr.build());
	}
}
