package unnamed;

// The exception wrapper under the name ClientError: its wrap hand on to ExceptionWrapper's.
class ClientError {

    static ClientApplet wrap(Throwable e, String s) {
        // Returns the wrapper without throwing it; callers must throw the result themselves.
        return ExceptionWrapper.wrap(e, s);
    }
}
