package server;

/**
 * Stands in for one area of the app's backend (accounts, funds, insurance, ...): answers the "call" kinds of the
 * routes in that area's data file (stubs/server/store-*.json), keeping the area's state, or returns null for a kind
 * that is not its own. StubServer asks each area in turn.
 */
interface Area {

    Store.Result answer(String kind, StubServer.Call call);
}
