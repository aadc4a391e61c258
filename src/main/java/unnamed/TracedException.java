package unnamed;

// The exception wrapper under the name TracedException: its wrap hand on to ExceptionWrapper's.
class TracedException {

    /**
     * Returns whatever ExceptionWrapper.wrap makes of e and s, unchanged.
     */
    static ClientApplet wrap(Throwable e, String s) {
        return ExceptionWrapper.wrap(e, s);
    }
}
