/*
 * Lists the candidate server base addresses and picks from them the address the service uses and
 * the address the unit tests use.
 */
package com.zaltevio.face.utilities.configs;

public class BuildVariables {

    static public final String OnlineServerAddressProduction = "http://www.production-server.example";
    static public final String OnlineServerAddressIntegration = "http://www.integration-server.example";
    static public final String OnlineServerAddressStaging = "http://staging.production-server.example";
    static public final String OfflineServerAddress = "http://192.168.0.168:11189";

    static public final String ServiceAddressCandidates[] =
            {OnlineServerAddressProduction,
             OnlineServerAddressIntegration,
             OfflineServerAddress,
             OnlineServerAddressStaging};

    /**
     * Selected by array position: index 1 is the integration address and index 3 is the staging
     * address, so reordering the candidates array changes both picks.
     */
    static public String ServiceAddress = ServiceAddressCandidates[1];
    static public String UnitTestAddress = ServiceAddressCandidates[3];

}
