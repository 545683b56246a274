package standin;

/**
 * A request that the Jira stand-in refuses, with the HTTP status that it answers.
 */
class StandInException extends RuntimeException {
	final int status;

	StandInException(int status, String message) {
		super(message);
		this.status = status;
	}
}
