/*
 * Wraps the optional text in an Envelope and returns it in an ActionPacket of type 0x17.
 */
package cn.jpush.protocol.action;

import cn.jpush.proto.messages.Envelope;
import cn.jpush.proto.messages.EnvelopeBuilder;

public class TextCommand extends BaseAction
{

	@com.google.gson.jpush.annotations.Expose
	String text;

	@Override
	final ActionPacket buildPacket(long requestId, String cid)
	{
		EnvelopeBuilder bldr = Envelope.newBuilder();
		// A null text leaves the envelope's text unset.
		if(text != null){
			bldr.setText(com.google.protobuf.jpush.d.a(text));
		}
		
		return new ActionPacket(0x17, 1, requestId, cid, bldr.build());
	}

}
