/*
 * Supplies ConnectPlans for one HostAddress and checks whether connections or request URLs fit it.
 */
package app.http;

import collections.ArrayQueue;
import net.HostAddress;
import net.RequestUrl;

public interface ConnectionSelector {
    boolean hasMorePlans();

    HostAddress getAddress();

    boolean offerConnection(Connection unknownConnection);

    boolean acceptsRequest(RequestUrl request);

    ConnectPlan findPlan();

    ArrayQueue getPlan();
}
