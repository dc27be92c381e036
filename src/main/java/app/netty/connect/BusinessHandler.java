/*
 * Final inbound handler of the client pipeline. When the channel becomes active, it logs in by
 * sending the customer id and token from the NettyClient singleton as Gson JSON under command 1.
 * After that, every decoded BaseMessage it reads is passed to a MessageDispatcher. Close and error
 * events are logged and handed to Netty's default handling.
 */
package app.netty.connect;

import com.google.gson.Gson;
import com.galrato.library.netty.BaseMessage;
import com.galrato.library.netty.message.CustomerLoginMessage;
import com.tencent.mars.xlog.Log;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

import net.lorrarix.MessageDispatcher;

public class BusinessHandler extends SimpleChannelInboundHandler<BaseMessage> {

    /**
     * A new handler is added for every channel, so each connection gets its own dispatcher.
     */
    public MessageDispatcher messageHandler;

    public BusinessHandler() {
        messageHandler = new MessageDispatcher();
    }

    @Override
    public void channelRead0(ChannelHandlerContext ctx, BaseMessage msg) throws Exception {

        // Messages with this command id are still dispatched but are not logged; every other
        // command is logged before dispatch.
        if (msg.getCommandId() != 0x00010000) {
            Log.d("BusinessHandler", "channelRead0: " + msg);
        }

        messageHandler.dispatch(ctx, msg);
    }

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        // Runs on every new channel, including each reconnect, so the login is resent with
        // whatever customer id and token NettyClient holds at that moment.
        CustomerLoginMessage message = new CustomerLoginMessage();
        message.setCustomerId(NettyClient.getInstance().getCustomerId());
        message.setToken(NettyClient.getInstance().getToken());

        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setBody(new Gson().toJson(message));
        baseMessage.setCommandId(1);
        baseMessage.setSequenceId(SnowflakeIdWorker.getInstance().nextId());

        // 登录消息带有token，不写入日志
        Log.d("BusinessHandler", "channelActive writeAndFlush");
        ctx.writeAndFlush(baseMessage);
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        Log.d("BusinessHandler", "channelInactive");
        super.channelInactive(ctx);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        Log.e("BusinessHandler", cause.getMessage(), cause);
    }
}
