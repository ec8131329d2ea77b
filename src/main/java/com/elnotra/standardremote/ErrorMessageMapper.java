/*
 * Maps a numeric upload error code to a string resource: 10001 and 10002 get their own messages
 * and every other code gets the shared fallback.
 */
package com.elnotra.standardremote;

import com.assistant.icontrol.R;

public final class ErrorMessageMapper {
    public static int errorMessageRes(int errorCode) {
        switch (errorCode) {
            case 10001:
                return R.string.standard_error_code1;
            case 10002:
                return R.string.standard_error_code2;
            default:
                return R.string.standard_error_code_other;
        }
    }
}
