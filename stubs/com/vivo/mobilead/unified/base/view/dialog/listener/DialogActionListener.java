// Plain stand-in for the vivo ad SDK's DialogActionListener (no members are called).
package com.vivo.mobilead.unified.base.view.dialog.listener;

public interface DialogActionListener {
}
