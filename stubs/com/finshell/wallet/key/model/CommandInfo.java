// Plain stand-in for the OPPO wallet key SDK's CommandInfo (com.finshell.wallet.key.model.CommandInfo), written from the
// project's callers: a list of commands and the next step (sent as JSON).
package com.finshell.wallet.key.model;

import java.util.List;

public class CommandInfo {
    private List<Command> commands;
    private String nextStep;

    public void setCommands(List<Command> commands) {
        this.commands = commands;
    }

    public void setNextStep(String nextStep) {
        this.nextStep = nextStep;
    }
}
