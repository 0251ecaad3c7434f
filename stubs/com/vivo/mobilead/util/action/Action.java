// Plain stand-in for the vivo ad SDK's Action: a named action sent back for an ad's request.
package com.vivo.mobilead.util.action;

public class Action {

    private final String name;

    public Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
