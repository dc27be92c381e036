/*
 * Holds a parsed read result: a success flag plus a list of entries, each with four string fields
 * (command, result, checker, index) and plain getters and setters. The Keep annotations on both
 * classes tell Android shrinking tools to keep these classes and their members.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class ReadIdBean {

    /**
     * One entry of results; every field is public and stays null until set, and index is held as a
     * string rather than a number.
     */
    @Keep
    public static class KeyList{
        
        public String command;
        
        public String result;
        
        public String checker;
        
        public String index;
        
        public String getChecker() {
            return checker;
        }

        public String getCommand() {
            return command;
        }

        public String getIndex() {
            return index;
        }

        public String getResult() {
            return result;
        }

        public void setChecker(String checker) {
            this.checker = checker;
        }

        public void setCommand(String command) {
            this.command = command;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setResult(String result) {
            this.result = result;
        }
    }
    
    /**
     * Null until setResults is called; the setter stores the caller's list reference as is.
     */
    public List<KeyList> results;
    
    /**
     * Defaults to false, so an instance that was never filled reads as failed.
     */
    public boolean succeed;
    
    public List<KeyList> getResults() {
        return results;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public void setResults(List<KeyList> results) {
        this.results = results;
    }

    public void setSucceed(boolean succeed) {
        this.succeed = succeed;
    }
}
