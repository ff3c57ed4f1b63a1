/*
 * Reply body of the ApiService registration calls; ok stays false unless the response sets it.
 */
package de.fenrotia.handhelp.api.response;

public class StatusResponse
{
    public boolean ok = false;
    public String error;
}
