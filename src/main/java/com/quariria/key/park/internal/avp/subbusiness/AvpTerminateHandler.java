/*
 * Maps the quit indicator in a parsed vehicle status to an AVP termination code and reports it
 * through a callback, suppressing repeats. processTerminate checks avpQuitInd against each known
 * value and falls back to avpDriverRequest only when no quit value matched. It then compares the
 * result with lastCode, so the callback fires once per change of reason. reset sets lastCode back
 * to -1, so a following session reports its first reason even when it equals the last one
 * reported.
 */
package com.quariria.key.park.internal.avp.subbusiness;

import com.quariria.key.park.avp.callback.AvpResponse;
import com.quariria.key.park.internal.avp.exception.QuaririaAvpErrorCode;
import com.quariria.key.park.internal.avp.subbusiness.bean.AvpVehicleStatus;

public class AvpTerminateHandler {

    /**
     * Receives one AvpResponse per distinct termination reason, invoked on the thread that calls
     * processTerminate.
     */
    public interface Callback{
        /**
         * 停车提示
         */
        void onResult(AvpResponse response);
    }

    public void reset(){
        lastCode =-1;
    }

    /**
     * Last code delivered to a callback. It is overwritten only when a new, different code is
     * reported, so frames with no recognised reason leave it unchanged.
     */
    public int lastCode =-1;
    public void processTerminate(AvpVehicleStatus status, Callback callback) {
        // Stays -1 when neither avpQuitInd nor the driver request matches, and then nothing is
        // reported.
        int code = -1;
        // No quit value appears in more than one check, so although the ifs have no else, at most
        // one of them assigns code for a given frame; unlisted values such as 0x00 or 0x1C leave
        // code at -1.
        if(status.avpQuitInd == 0x01 || status.avpQuitInd == 0x28){//计时器超时
            code = QuaririaAvpErrorCode.AVP_TERMINATE_TIME_OUT;
        }
        if(status.avpQuitInd == 0x02){//车辆移动次数超限
            code = QuaririaAvpErrorCode.AVP_TERMINATE_MOVE_TIMES_OVERFLOW;
        }
        if(status.avpQuitInd == 0x03){//AVP 次数达到上限
            code = QuaririaAvpErrorCode.AVP_TERMINATE_TIMES_OVERFLOW;
        }
        if(status.avpQuitInd == 0x04 || status.avpQuitInd ==0x05 ){//空间受限
            code = QuaririaAvpErrorCode.AVP_QUIT_SPACE_LIMIT;
        }
        if(status.avpQuitInd == 0x06){//车速过高
            code = QuaririaAvpErrorCode.AVP_TERMINATE_SPEED_TO_HIGH;
        }
        if(status.avpQuitInd == 0x07){//油门踏板开度超过阈值
            code = QuaririaAvpErrorCode.AVP_TERMINATE_GAS_PEDAL;
        }
        if(status.avpQuitInd == 0x08 || status.avpQuitInd ==0x09){//acc开启
            code = QuaririaAvpErrorCode.AVP_TERMINATE_PATH_ACC_ACTIVE;
        }
        if(status.avpQuitInd == 0x0D || status.avpQuitInd ==0x20){//用户主动退出
            code = QuaririaAvpErrorCode.AVP_TERMINATE_HMI_CANCEL;
        }
        if(status.avpQuitInd == 0x0E){//手动换挡干预
            code = QuaririaAvpErrorCode.AVP_TERMINATE_GEAR_INTERVENTION;
        }
        if(status.avpQuitInd == 0x0F){//非法换挡中断
            code = QuaririaAvpErrorCode.AVP_TERMINATE_GEAR_INTERRUPT;
        }

        if(status.avpQuitInd == 0x10){//EPB apply
            code = QuaririaAvpErrorCode.AVP_TERMINATE_EPB_APPLY;
        }
        if(status.avpQuitInd == 0x11){//车辆受阻
            code = QuaririaAvpErrorCode.AVP_TERMINATE_VEHICLE_BLOCK;
        }
        if(status.avpQuitInd == 0x12){//ECU激活
            code = QuaririaAvpErrorCode.AVP_TERMINATE_ECU_ACTIVE;
        }
        if(status.avpQuitInd == 0x13){//方向盘干预
            code = QuaririaAvpErrorCode.AVP_TERMINATE_WHEEL_INTERVENTION;
        }
        if(status.avpQuitInd == 0x14){//AVP系统故障
            code = QuaririaAvpErrorCode.AVP_TERMINATE_AVP_SYS_FAILURE;
        }

        // Five indicator values collapse to one ECU failure code, so switching between them
        // produces no second callback.
        if(status.avpQuitInd == 0x15  ||
                status.avpQuitInd == 0x16  ||
                status.avpQuitInd == 0x17 || status.avpQuitInd ==0x18 || status.avpQuitInd ==0x24  ){//ECU故障
            code = QuaririaAvpErrorCode.AVP_TERMINATE_ECU_FAILURE;
        }
        if(status.avpQuitInd == 0x19){//连接断开
            code = QuaririaAvpErrorCode.AVP_TERMINATE_DISCONNECT;
        }
        if(status.avpQuitInd == 0x1A){//无车位
            code = QuaririaAvpErrorCode.AVP_TERMINATE_NO_PARKING_LOT;
        }
        if(status.avpQuitInd == 0x1B){//不安全驾驶行为
            code = QuaririaAvpErrorCode.AVP_TERMINATE_UNSAFE_BEHAVIOR;
        }
        if(status.avpQuitInd == 0x1D){//远程设备故障
            code = QuaririaAvpErrorCode.AVP_TERMINATE_REMOTE_DEVICE_ERROR;
        }
        if(status.avpQuitInd == 0x21){//PT Ready 状态不通过
            code = QuaririaAvpErrorCode.AVP_QUIT_PT_READY_FAILED;
        }
        if(status.avpQuitInd == 0x22){//车辆位于停车位中
            code = QuaririaAvpErrorCode.AVP_QUIT_IN_PARKING_SPACE;
        }
        if(status.avpQuitInd == 0x23){//车辆代驾完到达目的地
            code = QuaririaAvpErrorCode.AVP_QUIT_PATH_ENDING_ARRIVED;
        }
        if(status.avpQuitInd == 0x25){//车辆未上电
            code = QuaririaAvpErrorCode.AVP_QUIT_POWER_OFF;
        }
        if(status.avpQuitInd == 0x26){//AVP退出时当前位置不在已代驾的路径范围内
            code = QuaririaAvpErrorCode.AVP_QUIT_DRIVE_PATH_SCOPE;
        }
        if(status.avpQuitInd == 0x27){//需要更新路径
            code = QuaririaAvpErrorCode.AVP_QUIT_NEED_UPDATE_PATH;
        }
        if(status.avpQuitInd == 0x29){//AVP退车路径与路径匹配失败
            code = QuaririaAvpErrorCode.AVP_QUIT_PATH_MATCH_FAILED;
        }
        // The driver request counts only when no quit reason matched; a frame carrying both a
        // known quit value and request 0x09 reports the quit reason.
        if(status.avpDriverRequest == 0x09 && code ==-1){//关闭AVP功能
            code = QuaririaAvpErrorCode.AVP_TERMINATE_FUNCTION_OFF;
        }
        // 只在退出原因变化时回调
        if (code != -1 && code != lastCode){
            // Example: frames with quit 0x11, 0x11, 0x00, 0x11 give a single callback for
            // AVP_TERMINATE_VEHICLE_BLOCK. The 0x00 frame yields -1 and leaves lastCode alone, so
            // the later 0x11 is still suppressed until reset or a different reason arrives.
            lastCode =code;
            // lastCode is updated before the callback runs, so a callback that calls
            // processTerminate again with the same status does not report twice.
            callback.onResult(new AvpResponse(code));
        }
    }
}
