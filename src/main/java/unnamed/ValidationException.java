/*
 * Unchecked exception that carries only a message and adds no fields.
 */
package unnamed;

final class ValidationException extends RuntimeException {
  ValidationException(String message) {
    super(message);
  }
}
