// Plain stand-in for the vivo ad SDK's VideoEvent.
package com.vivo.mobilead.model.event;

public enum VideoEvent {
    STARTPLAY
}
