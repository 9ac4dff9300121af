/*
 * Builds a ReportMessage from userId, name and extra and returns it in an ActionPacket of type
 * 0x07, with the caller's request id and cid.
 */
package cn.jpush.protocol.action;

import cn.jpush.proto.messages.ReportMessage;
import cn.jpush.proto.messages.ReportMessageBuilder;

public class ReportCommand extends BaseAction
{

    @com.google.gson.jpush.annotations.Expose
    long userId;

    @com.google.gson.jpush.annotations.Expose
    String name;

    @com.google.gson.jpush.annotations.Expose
    String extra;

    public ReportCommand()
    {

    }

    @Override
    final ActionPacket buildPacket(long requestId, String cid)
    {
        ReportMessageBuilder bldr = ReportMessage.newBuilder().setUserId(userId);
        // A null name or extra is skipped so the builder never receives null, and a non-null value
        // is converted by d.a first.
        if (name != null){
            bldr.setName(com.google.protobuf.jpush.d.a(name));
        }
        if (extra != null){
            bldr.setExtra(com.google.protobuf.jpush.d.a(extra));
        }

        return new ActionPacket(0x07, 1, requestId, cid, bldr.build());

    }
}
