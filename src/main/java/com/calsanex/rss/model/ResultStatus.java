/*
 * Outcomes an OperationResult can report; the static checks there require Success.
 */
package com.calsanex.rss.model;

public enum ResultStatus {
	Success, Disconnected, ParseFail, CreateFolderError, DoNothing 
}
