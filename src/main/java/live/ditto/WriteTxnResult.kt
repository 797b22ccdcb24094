/*
 * WriteTxnResult holds either a success value or an error, never both; commitAndReturn commits
 * when error is null and rolls back otherwise.
 */
package live.ditto

class WriteTxnResult<T> {
    public val successVal: T?
    public val error: DittoSyncKitError?

    constructor(successVal: T) {
        this.successVal = successVal
        this.error = null
    }

    constructor(error: DittoSyncKitError) {
        this.successVal = null
        this.error = error
    }
}
