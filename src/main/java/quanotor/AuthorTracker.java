/*
 * Provides one process-wide AuthorLogger backed by a BuryTracker configured with fixed name, build
 * and version values. The instance is built lazily on the first getLogger call through the holder
 * class, whose class initialization the JVM makes thread-safe.
 */
package quanotor;

public class AuthorTracker {
    private final AuthorLogger logger;

    public static final class LoggerHolder{
        public static final AuthorTracker instance = new AuthorTracker();
    }
    public static AuthorLogger getLogger(){
        return LoggerHolder.instance.logger;
    }
    private AuthorTracker(){
        BuryTracker tracker = BuryTracker.newBuilder()
                .withName("payauthor")
                .withBuild("275")
                .withVersion("3.00.04")
                .build();
        logger = new AuthorLogger(tracker);
    }
    /**
     * Thin wrapper that forwards to the tracker. logInfo sends an empty label, logException also
     * prints the stack trace, and logOrder puts orderId and merchant into an event and sends it.
     */
    public static final class AuthorLogger{
        private final BuryTracker tracker;

        public AuthorLogger(BuryTracker tracker) {
            this.tracker = tracker;
        }
        public void logInfo(String message){
            tracker.logMessage(message,"");
        }
        public void logEvent(String  eventID,String eventLabel){
            tracker.logEvent(eventID,eventLabel);
        }

        public void logException(String exceptionID,String eventLabel,Throwable throwable){
            tracker.logException(exceptionID,eventLabel,throwable);
            throwable.printStackTrace();
        }

        public void logMessage(String msg,String  eventLabel){
            tracker.logMessage(msg,eventLabel);
        }

        public void logOrder(String orderId,String merchant){
            BuryEvent event  =tracker.createEvent()
                    .put("orderId",orderId).put("merchant",merchant);
            tracker.sendEvent(event);
        }
    }
}
