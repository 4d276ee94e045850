/*
 * Authentication exception that hands AppException a null first argument plus either a cause or
 * ErrorDetails.
 */
package app.dialog;

import app.resources.common.auth.errors.ErrorDetails;

public class AuthException extends AppException {

  public AuthException(String message, Throwable cause) {
    super(null, message, cause);
  }

  public AuthException(String message, ErrorDetails details) {
    super(null, message, details);
  }
}
