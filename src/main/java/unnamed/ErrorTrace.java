package unnamed;

// The exception wrapper under the name ErrorTrace: its wrap hand on to ExceptionWrapper's.
class ErrorTrace {

    /**
     * Returns exactly what ExceptionWrapper.wrap returns for the same throwable and message.
     */
    static ClientApplet wrap(Throwable e, String s) {
        return ExceptionWrapper.wrap(e, s);
    }
}
