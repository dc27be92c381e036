/*
 * Holds the process-wide list of CommandBean entries and finds entries by their encode. The list
 * starts empty, so each lookup returns null until initCommand installs a list.
 */
package com.quariria.key.config.vehiclecommand;

import com.quariria.key.config.vehiclecommand.bean.CommandBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class QuaririaCommandPool {

    public static QuaririaCommandPool instance = new QuaririaCommandPool();

    public List<CommandBean> allCommandList = new CopyOnWriteArrayList<>();

    public static QuaririaCommandPool getInstance() {
        return instance;
    }

    public List<CommandBean> getAllCommandList() {
        return allCommandList;
    }

    /**
     * Scans the list in order; when several entries share an encode the first one wins, and null
     * means no entry matched.
     */
    public CommandBean getCommandByEncode(int encode) {
        for (CommandBean commandBean : allCommandList) {
            if (commandBean.getEncode() == encode) {
                return commandBean;
            }
        }
        return null;
    }

    public void initCommand(ArrayList<CommandBean> commandList) {
        // Stores the caller's list itself without copying it, so later changes to that list are
        // seen by lookups.
        allCommandList = commandList;
    }
}
