// Plain stand-in for the OPPO wallet key SDK's Command (com.finshell.wallet.key.model.Command), written from the
// project's callers: one APDU command and the pattern its answer must match (sent as JSON).
package com.finshell.wallet.key.model;

public class Command {
    private String command;
    private String checker;

    public void setCommand(String command) {
        this.command = command;
    }

    public void setChecker(String checker) {
        this.checker = checker;
    }
}
