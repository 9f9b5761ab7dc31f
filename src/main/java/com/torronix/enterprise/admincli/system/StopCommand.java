/*
 * Calls scaleToZero on the client from createPodLogClient and prints the stopped message after it
 * returns; an exception from the call prevents the message.
 */
package com.torronix.enterprise.admincli.system;

import com.torronix.enterprise.admincli.AdminCliCommand;

import picocli.CommandLine.Command;

@Command(
    name = "stop",
    description = "Stop all Contoso Hub components")
public class StopCommand extends AdminCliCommand {

    @Override
    protected void runCommand() {
        createPodLogClient().scaleToZero();
        console.println("Contoso Hub successfully stopped.");
    }
}
