package com.galrato.library.netty.message;

import com.google.gson.Gson;
import com.galrato.library.netty.BaseMessage;

import app.netty.connect.SnowflakeIdWorker;

/**
 * Builds the outgoing envelopes. Each method puts the Gson JSON of the payload in the body, sets a
 * fixed numeric command id and sets a sequence id.
 */
public class NettyMessageFactory {

    /**
     * Type 4. A new Gson is created per call, so the JSON holds exactly the payload's fields as
     * they are now.
     */
    public static BaseMessage makeAirConditionerControlMessage(AirConditionerControlMessage controlMessage) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setBody(new Gson().toJson(controlMessage));
        // Each payload class is paired with its own type code (2, 3, 4, 5, 6, 8 and 65543).
        // Changing one code changes how that message is labeled on the wire.
        baseMessage.setCommandId(4);
        // The request id comes from the shared SnowflakeIdWorker, so each outgoing request gets a
        // fresh id from one generator.
        baseMessage.setSequenceId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }

    public static BaseMessage makeFetchVehicleInfoMessage(FetchVehicleInfoMessage fetchVehicleInfoMessage) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setBody(new Gson().toJson(fetchVehicleInfoMessage));
        baseMessage.setCommandId(6);
        baseMessage.setSequenceId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }

    public static BaseMessage makeFetchVehicleRealtimeInfoMessage(FetchVehicleRealtimeInfoMessage messageObject) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setBody(new Gson().toJson(messageObject));
        baseMessage.setCommandId(8);
        baseMessage.setSequenceId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }

    public static BaseMessage makeRemoteVehicleSearchingMessage(RemoteVehicleSearchingMessage vehicleSearchingMessage) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setBody(new Gson().toJson(vehicleSearchingMessage));
        baseMessage.setCommandId(3);
        baseMessage.setSequenceId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }

    /**
     * Unlike the other builders, this one takes the sequence id from the caller instead of
     * generating a new one. This lets a reply carry the id of the message it answers.
     */
    public static BaseMessage makeRespNotifyMessage(RespNotifyMessage respMessage, long requestId) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setBody(new Gson().toJson(respMessage));
        // 65543 is 0x10007, which is the value 7 with bit 16 set. All other codes here are small.
        baseMessage.setCommandId(65543);
        baseMessage.setSequenceId(requestId);
        return baseMessage;
    }

    public static BaseMessage makeVehicleLightControlMessage(VehicleLightControlMessage controlMessage) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setBody(new Gson().toJson(controlMessage));
        baseMessage.setCommandId(5);
        baseMessage.setSequenceId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }

    public static BaseMessage makeVehicleLockControlMessage(VehicleLockControlMessage controlMessage) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setBody(new Gson().toJson(controlMessage));
        baseMessage.setCommandId(2);
        baseMessage.setSequenceId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }
}
