package com.galrato.library.netty.message;

import com.google.gson.Gson;
import com.galrato.library.netty.BaseMessage;

import app.netty.connect.SnowflakeIdWorker;

/**
 * Builds the outgoing envelopes. Each method puts the Gson JSON of the payload in content, sets a
 * fixed numeric type code and sets a request id.
 */
public class NettyMessageFactory {

    /**
     * Type 4. A new Gson is created per call, so the JSON holds exactly the payload's fields as
     * they are now.
     */
    public static BaseMessage makeAirConditionerControlMessage(AirConditionerControlMessage controlMessage) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setContent(new Gson().toJson(controlMessage));
        // Each payload class is paired with its own type code (2, 3, 4, 5, 6, 8 and 65543).
        // Changing one code changes how that message is labeled on the wire.
        baseMessage.setType(4);
        // The request id comes from the shared SnowflakeIdWorker, so each outgoing request gets a
        // fresh id from one generator.
        baseMessage.setRequestId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }

    public static BaseMessage makeFetchVehicleInfoMessage(FetchVehicleInfoMessage fetchVehicleInfoMessage) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setContent(new Gson().toJson(fetchVehicleInfoMessage));
        baseMessage.setType(6);
        baseMessage.setRequestId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }

    public static BaseMessage makeFetchVehicleRealtimeInfoMessage(FetchVehicleRealtimeInfoMessage messageObject) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setContent(new Gson().toJson(messageObject));
        baseMessage.setType(8);
        baseMessage.setRequestId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }

    public static BaseMessage makeRemoteVehicleSearchingMessage(RemoteVehicleSearchingMessage vehicleSearchingMessage) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setContent(new Gson().toJson(vehicleSearchingMessage));
        baseMessage.setType(3);
        baseMessage.setRequestId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }

    /**
     * Unlike the other builders, this one takes the requestId from the caller instead of
     * generating a new one. This lets a reply carry the id of the message it answers.
     */
    public static BaseMessage makeRespNotifyMessage(RespNotifyMessage respMessage, long requestId) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setContent(new Gson().toJson(respMessage));
        // 65543 is 0x10007, which is the value 7 with bit 16 set. All other codes here are small.
        baseMessage.setType(65543);
        baseMessage.setRequestId(requestId);
        return baseMessage;
    }

    public static BaseMessage makeVehicleLightControlMessage(VehicleLightControlMessage controlMessage) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setContent(new Gson().toJson(controlMessage));
        baseMessage.setType(5);
        baseMessage.setRequestId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }

    public static BaseMessage makeVehicleLockControlMessage(VehicleLockControlMessage controlMessage) {
        BaseMessage baseMessage = new BaseMessage();
        baseMessage.setContent(new Gson().toJson(controlMessage));
        baseMessage.setType(2);
        baseMessage.setRequestId(SnowflakeIdWorker.getInstance().nextId());
        return baseMessage;
    }
}
