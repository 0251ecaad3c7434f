// Plain stand-in for the vivo ad SDK's ActionListener.
package com.vivo.mobilead.util.action;

public interface ActionListener {
    void onAction(Action action);
}
