/*
 * Application exception that passes its message up to BaseException.
 */
package app.error;

import core.BaseException;

public class AppException extends BaseException
{    
    public AppException(String message){
        super(message);
    }
    
}
