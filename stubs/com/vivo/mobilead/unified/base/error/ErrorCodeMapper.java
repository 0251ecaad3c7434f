// Plain stand-in for the vivo ad SDK's ErrorCodeMapper.
package com.vivo.mobilead.unified.base.error;

public class ErrorCodeMapper {

    /** Player error codes are passed on as they are. */
    public static int getVideoErrorCode(int code) {
        return code;
    }
}
