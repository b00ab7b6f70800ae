/*
 * Routes a GATT operation to the bound BleService, or leaves it with the client until the service
 * is bound.
 */
package com.philips.cl.di.ohc.kids.ble;

/**
 * Hands a GATT operation to the client's BleService thread, where operations run one at a time in
 * the order given. Before the service is bound the operation is held by the client.
 */
final class BleOperationQueue {
    private BleOperationQueue() {
    }

    /**
     * Once bleService is set the item is posted straight away; until then it goes to pendingQueue,
     * whether or not a bind is still under way.
     */
    static void enqueue(BleServiceClient client, Object operation) {
        if (client.bleService != null) {
            client.bleService.postToHandler(client, operation);
        } else {
            client.enqueue(operation);
        }
    }
}
