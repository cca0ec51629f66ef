/*
 * Backend replacement: the (ctlname, method) pairs of one area of the app, answering from the Store.
 */
package stubserver;

final class CoachApi {
    private CoachApi() {
    }

    static void register(Backend b) {
    }
}
