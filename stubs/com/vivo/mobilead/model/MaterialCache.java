// Plain stand-in for the vivo ad SDK's MaterialCache (no cached material here).
package com.vivo.mobilead.model;

public class MaterialCache {
}
