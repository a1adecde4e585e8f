package com.galvofen.models.validations;

/**
 * Outcome of an input check: whether it passed and, if not, the message to show.
 */
public class Validator {

    private final String errorMsg;

    private final boolean valid;

    public Validator(String errorMsg, boolean valid) {
        this.errorMsg = errorMsg;
        this.valid = valid;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public boolean isValid() {
        return valid;
    }
}
