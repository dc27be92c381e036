/*
 * Stand-in for the vehicle push server (a server that commands cars), written for this project's
 * runs and tests. A small TCP server on 127.0.0.1 speaking the app's own frame codec
 * (net.alvotec.MessageEncoder / MaxLengthFrameDecoder, BaseMessage): it answers the login message
 * (command 1 -> 65537), heartbeats (0 -> 65536), vehicle info and realtime info requests
 * (6 -> 65542, 8 -> 65544) and control commands (2, 3, 4, 5 -> 65538..65541) from vehicle state
 * kept in memory, records notification acknowledgements (65543), and pushes notifications
 * (command 7) with push(). Tokens are accepted only when registered with addToken.
 */
package server.netty;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.galrato.library.netty.BaseMessage;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;

import net.alvotec.MaxLengthFrameDecoder;
import net.alvotec.MessageEncoder;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class PushServer {

    /** An acknowledged notification: the sequence id it echoed and the type it carried. */
    public static final class Ack {
        public final int customerId;
        public final long sequenceId;
        public final int type;

        Ack(int customerId, long sequenceId, int type) {
            this.customerId = customerId;
            this.sequenceId = sequenceId;
            this.type = type;
        }
    }

    private final Map<Integer, String> tokens = new ConcurrentHashMap<>();
    private final Map<Integer, Channel> sessions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> vehicles = new ConcurrentHashMap<>();
    private final List<BaseMessage> received = new CopyOnWriteArrayList<>();
    private final List<Ack> acks = new CopyOnWriteArrayList<>();
    private final AtomicLong sequence = new AtomicLong(1_000_000L);
    private EventLoopGroup boss;
    private EventLoopGroup workers;
    private Channel server;

    public void addToken(int customerId, String token) {
        tokens.put(customerId, token);
    }

    /** Vehicle state as the info replies carry it (RespFetchVehicleInfoMessage.DataBean keys). */
    public JsonObject vehicle(String vin) {
        return vehicles.computeIfAbsent(vin, v -> {
            JsonObject data = new JsonObject();
            data.addProperty("vin", v);
            data.addProperty("fourDoorLock", "2");
            data.addProperty("lowBeam", "2");
            data.addProperty("airConditionerSwitch", "2");
            data.addProperty("inVehicleTemperature", "22");
            data.addProperty("soc", 80);
            data.addProperty("enduranceMileage", "300");
            data.addProperty("timestamp", System.currentTimeMillis());
            return data;
        });
    }

    /** Starts listening on 127.0.0.1; port 0 picks a free port. Returns the port. */
    public int start(int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        server = new ServerBootstrap().group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new MessageEncoder());
                        ch.pipeline().addLast(new MaxLengthFrameDecoder(10 * 1024));
                        ch.pipeline().addLast(new Session());
                    }
                })
                .bind("127.0.0.1", port).sync().channel();
        return ((InetSocketAddress) server.localAddress()).getPort();
    }

    public void stop() {
        if (server != null) server.close().syncUninterruptibly();
        if (boss != null) boss.shutdownGracefully();
        if (workers != null) workers.shutdownGracefully();
    }

    public boolean isLoggedIn(int customerId) {
        Channel ch = sessions.get(customerId);
        return ch != null && ch.isActive();
    }

    /** Every frame received from clients, in order. */
    public List<BaseMessage> received() {
        return received;
    }

    public List<Ack> acks() {
        return acks;
    }

    /** Pushes a notification (command 7) to a logged-in customer; returns its sequence id, or -1. */
    public long push(int customerId, int type, String title, String content) {
        Channel ch = sessions.get(customerId);
        if (ch == null || !ch.isActive()) return -1;
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("title", title);
        body.addProperty("content", content);
        BaseMessage msg = message(7, sequence.incrementAndGet(), body);
        ch.writeAndFlush(msg);
        return msg.getSequenceId();
    }

    private static BaseMessage message(int commandId, long sequenceId, JsonObject body) {
        BaseMessage msg = new BaseMessage();
        msg.setCommandId(commandId);
        msg.setSequenceId(sequenceId);
        msg.setBody(body == null ? null : body.toString());
        return msg;
    }

    private static JsonObject reply(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private final class Session extends SimpleChannelInboundHandler<BaseMessage> {
        private int customerId = -1;

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, BaseMessage in) {
            received.add(in);
            int cmd = in.getCommandId();
            long seq = in.getSequenceId();
            if (cmd == 0) {
                ctx.writeAndFlush(message(0x10000, seq, null));
                return;
            }
            JsonObject body = in.getBody() == null || in.getBody().isEmpty()
                    ? new JsonObject() : JsonParser.parseString(in.getBody()).getAsJsonObject();
            if (cmd == 1) {
                int id = body.has("customerId") ? body.get("customerId").getAsInt() : -1;
                String token = body.has("token") && !body.get("token").isJsonNull() ? body.get("token").getAsString() : null;
                boolean ok = token != null && token.equals(tokens.get(id));
                if (ok) {
                    customerId = id;
                    sessions.put(id, ctx.channel());
                }
                ctx.writeAndFlush(message(0x10001, seq, ok ? reply(200, "success") : reply(400, "token invalid")));
                return;
            }
            if (cmd == 0x10007) {
                acks.add(new Ack(body.has("customerId") ? body.get("customerId").getAsInt() : -1, seq,
                        body.has("type") ? body.get("type").getAsInt() : -1));
                return;
            }
            if (customerId < 0) {
                ctx.writeAndFlush(message(0x10000 | cmd, seq, reply(400, "not logged in")));
                return;
            }
            String vin = body.has("vin") && !body.get("vin").isJsonNull() ? body.get("vin").getAsString() : "";
            JsonObject state = vehicle(vin);
            switch (cmd) {
                case 2:
                    state.addProperty("fourDoorLock", body.get("fourDoorLock").getAsString());
                    break;
                case 3:
                    break;
                case 4:
                    if (body.has("airConditionerSwitch") && body.get("airConditionerSwitch").getAsInt() != 0)
                        state.addProperty("airConditionerSwitch", body.get("airConditionerSwitch").getAsString());
                    if (body.has("temperature") && body.get("temperature").getAsInt() != 0xFF)
                        state.addProperty("inVehicleTemperature", body.get("temperature").getAsString());
                    break;
                case 5:
                    state.addProperty("lowBeam", body.get("lowBeam").getAsString());
                    break;
                case 6:
                case 8: {
                    state.addProperty("timestamp", System.currentTimeMillis());
                    JsonObject r = reply(200, "success");
                    r.add("data", state.deepCopy());
                    ctx.writeAndFlush(message(0x10000 | cmd, seq, r));
                    return;
                }
                default:
                    ctx.writeAndFlush(message(0x10000 | cmd, seq, reply(404, "unknown command")));
                    return;
            }
            ctx.writeAndFlush(message(0x10000 | cmd, seq, reply(200, "success")));
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) throws Exception {
            if (customerId >= 0) sessions.remove(customerId, ctx.channel());
            super.channelInactive(ctx);
        }
    }
}
