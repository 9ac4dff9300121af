/*
 * Routes an incoming protocol request by the type code of its action packet. Types 0x01 and 0x02
 * set or clear the connection flag in ConnectionController, and 0x02 also hands the context to
 * ServiceHelper.handleDisconnected. Types 0x0D and 0x0E rebuild the payload as a fresh protobuf
 * object and post it to the given Handler inside a ResponseMessage, with what codes 7501 and 7502.
 * Except for a null packet, every path ends in one Reporter.report call with the supplied byte
 * array. Log text comes from a nine-entry string table built once when the class loads.
 */
package cn.jpush.protocol.action;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import cn.jpush.proto.messages.ActionStatus;
import cn.jpush.proto.messages.MessageItem;
import cn.jpush.proto.messages.MessageList;
import cn.jpush.proto.messages.MessageListBuilder;
import cn.jpush.proto.messages.PushMessage;
import cn.jpush.android.ConnectionController;
import cn.jpush.android.util.JLogger;
import cn.jpush.android.util.Reporter;
import cn.jpush.android.helpers.ServiceHelper;
import cn.jpush.protocol.core.message.ProtocolRequest;
import cn.jpush.protocol.core.message.Request;
import cn.jpush.protocol.core.message.ResponseMessage;

public final class CommandDispatcher {

	public static void dispatch(Context context, Handler handler,
			Request request, byte[] imeiB) {

		// The cast requires a ProtocolRequest, and any other Request type throws
		// ClassCastException.
		ProtocolRequest rq = (ProtocolRequest) request;
		ActionPacket dataPacket = rq.getPacket();
		
		// A null packet only logs and returns, so no report is sent for it.
		if (dataPacket == null) {
			JLogger.error();
			return;
		}
		int type = dataPacket.type;

		long requestId = rq.getHeader().getRequestId();
		JLogger.debug(strings[4], strings[2] + type + strings[5]
				+ requestId);

		switch (type) {

		case 0x01: {
			ActionStatus resp = dataPacket.status;
			// Only a non-null status with code 0 marks the connection live, and any other status
			// leaves the flag unchanged.
			if (resp != null && resp.getCode() == 0) {
				JLogger.debug();
				ConnectionController.setConnected(true);
				break;
			}

			JLogger.debug();
			break;
		}
		case 0x02: {
			JLogger.debug();
			ConnectionController.setConnected(false);
			ServiceHelper.handleDisconnected(context);
			break;
		}
		case 0x0E:

			handleMessageList(handler, requestId, dataPacket);
			break;

		case 0x0D:
			// Type 0x0D requires a PushMessage payload, or the cast throws.
			PushMessage msg = (PushMessage) dataPacket.payload;

			new StringBuilder(strings[7]).append(requestId)
					.append(strings[3]).append(msg.getId());
			JLogger.debug();

			long id = msg.getId();
			String contents = msg.getContent();
			String title = msg.getTitle();
			long msgNum = msg.getMsgNum();
			// Only id, content, title and msgNum are copied into the new message, which replaces
			// the packet's payload before it is posted.
			msg = PushMessage.newBuilder().setId(id)
					.setContent(contents).setTitle(title).setMsgNum(msgNum).build();
			dataPacket.payload = msg;

			// The message is delivered on the Handler's thread, which receives the packet and its
			// request id together.
			Message.obtain(handler, 7501,
					new ResponseMessage(requestId, dataPacket)).sendToTarget();

			break;
		
		}

		// Also reached for unrecognised type codes, which otherwise do nothing.
		Reporter.report(context, strings[8], strings[6], imeiB);
	}

	/**
	 * Copies msgId, timestamp, uid and content of every item into a new list in the same order, so
	 * an empty list is posted empty, then sends it to the Handler with what 7502.
	 */
	private static void handleMessageList(Handler handler, long requestId,
			ActionPacket dataPacket) {
		new StringBuilder(strings[1]).append(requestId);
		JLogger.debug();
		MessageList lst = (MessageList) dataPacket.payload;
		MessageListBuilder ptsBuilder = MessageList.newBuilder();
		MessageItem item = null;
		for (MessageItem pt : lst.getItemsList()) {
			item = pt;
			new StringBuilder(strings[0]).append(item.getMsgId());
			JLogger.verbose();
			ptsBuilder.addItems(MessageItem.newBuilder().setMsgId(item.getMsgId())
					.setTimestamp(item.getTimestamp()).setUid(item.getUid())
					.setContent(item.getContent()).build());
		}

		MessageList pts = ptsBuilder.build();
		dataPacket.payload = pts;
		Message.obtain(handler, 7502,
				new ResponseMessage(requestId, dataPacket)).sendToTarget();
	
	}

	/**
	 * Nine entries, filled in slot order 0 through 8 by the static initializer.
	 */
	private static final String[] strings;

	// decodes the obfuscated string table
	static {
		String[] table = new String[9];
		int slot = 0;
		String encoded = "";
		int step = -1;
		next: while (true) {
			char[] chars = encoded.toCharArray();
			int length = chars.length;
			int pos = 0;
			int skip;
			if (length <= 1) {
				skip = 0;
			} else {
				skip = 1;
			}
			while (true) {
				if (skip == 0) {
					int index = pos;
					char[] buf = chars;
					while (true) {
						char c = buf[pos];
						int key;
						// Each character is XORed with one of five keys picked by its index modulo
						// 5, and applying the same key again restores the input.
						switch (index % 5) {
						case 0:
							key = 58;
							break;
						case 1:
							key = 20;
							break;
						case 2:
							key = 67;
							break;
						case 3:
							key = 99;
							break;
						default:
							key = 79;
							break;
						}
						buf[pos] = (char) (key ^ c);
						pos = index + 1;
						if (length != 0) {
							break;
						}
						buf = chars;
						index = pos;
						pos = length;
					}
					skip = 1;
					continue;
				}
				if (length <= pos) {
					String decoded = new String(chars).intern();
					// The step value chains the entries: the starting step of -1 reaches default
					// and fills slot 0, steps 0 through 6 fill slots 1 through 7, and step 7 fills
					// slot 8, publishes the table and leaves the loop.
					switch (step) {
					case 0:
						table[slot] = decoded;
						slot = 2;
						encoded = "";
						step = 1;
						continue next;
					case 1:
						table[slot] = decoded;
						slot = 3;
						encoded = "";
						step = 2;
						continue next;
					case 2:
						table[slot] = decoded;
						slot = 4;
						encoded = "";
						step = 3;
						continue next;
					case 3:
						table[slot] = decoded;
						slot = 5;
						encoded = "";
						step = 4;
						continue next;
					case 4:
						table[slot] = decoded;
						slot = 6;
						encoded = "";
						step = 5;
						continue next;
					case 5:
						table[slot] = decoded;
						slot = 7;
						encoded = "";
						step = 6;
						continue next;
					case 6:
						table[slot] = decoded;
						slot = 8;
						encoded = "";
						step = 7;
						continue next;
					case 7:
						table[slot] = decoded;
						strings = table;
						break next;
					default:
						table[slot] = decoded;
						slot = 1;
						encoded = "";
						step = 0;
						continue next;
					}
				}
				skip = 0;
			}
		}
	}
}
