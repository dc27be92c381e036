/*
 * Reads one attribute of a command from the shared QuaririaCommandPool by its encode. When no
 * command matches, it returns "" for the value and the event id and -1 for the timeout instead of
 * null.
 */
package com.quariria.key.config.vehiclecommand;

import com.quariria.key.config.vehiclecommand.bean.CommandBean;

public class CommandTool {

    public static String getValue(int encode) {
        // Each call scans the pool again, so reading all three attributes of one encode costs
        // three lookups.
        CommandBean commandBean = QuaririaCommandPool.getInstance().getCommandByEncode(encode);
        if (commandBean != null) {
            return commandBean.getValue();
        }
        return "";
    }

    public static String getEventId(int encode) {
        CommandBean commandBean = QuaririaCommandPool.getInstance().getCommandByEncode(encode);
        if (commandBean != null) {
            return commandBean.getEventId();
        }
        return "";
    }

    public static int getTimeout(int encode) {
        CommandBean commandBean = QuaririaCommandPool.getInstance().getCommandByEncode(encode);
        if (commandBean != null) {
            return commandBean.getTimeout();
        }
        // -1 marks an encode with no matching command, so callers should check for it before using
        // the result as a timeout.
        return -1;
    }

}
