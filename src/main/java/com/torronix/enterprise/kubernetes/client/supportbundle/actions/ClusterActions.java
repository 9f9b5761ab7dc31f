/*
 * Describes the host with four fixed outputs: the API server URL printed through its toString, and
 * the output of uname -a, df -h and free -m, each run through CommandOutput.
 */
package com.torronix.enterprise.kubernetes.client.supportbundle.actions;

import com.torronix.enterprise.kubernetes.client.support.CommandOutput;
import com.torronix.enterprise.kubernetes.client.support.Output;
import com.torronix.enterprise.kubernetes.client.support.PrintOutput;
import com.torronix.enterprise.kubernetes.client.support2.ActionSupplier;

import java.net.URL;
import java.util.stream.Stream;

/**
 * The standalone host the single-node cluster runs on: its API address and the host's system,
 * disks and memory.
 */
public class ClusterActions implements ActionSupplier {

    private final URL masterUrl;

    public ClusterActions(URL masterUrl) {
        this.masterUrl = masterUrl;
    }

    @Override
    public Stream<Output> getActions() {
        // These outputs are not wrapped in ActionGroup error handling. A null masterUrl prints as
        // null.
        return Stream.of(
            new PrintOutput("cluster/api-server.txt", out -> out.println(masterUrl)),
            new CommandOutput("cluster/uname.txt", "uname", "-a"),
            new CommandOutput("cluster/disk-usage.txt", "df", "-h"),
            new CommandOutput("cluster/memory.txt", "free", "-m")
        );
    }
}
