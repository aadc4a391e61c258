package unnamed;

// The exception wrapper under the name ExceptionReporter: its wrap and wrapException hand on to ExceptionWrapper's.
class ExceptionReporter {

    static ClientApplet wrap(Throwable e, String s) {
        return ExceptionWrapper.wrap(e, s);
    }

    /**
     * Goes to ExceptionWrapper.wrapException, not wrap, so keep the two routes apart.
     */
    static ClientApplet wrapException(Throwable e, String s) {
        return ExceptionWrapper.wrapException(e, s);
    }
}
