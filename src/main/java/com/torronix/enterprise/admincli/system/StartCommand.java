/*
 * Calls scaleUp on the client from createPodLogClient and prints the success message once that
 * call returns; an exception from scaleUp skips the message.
 */
package com.torronix.enterprise.admincli.system;

import com.torronix.enterprise.admincli.AdminCliCommand;

import picocli.CommandLine.Command;

@Command(
    name = "start",
    description = "Start Contoso Hub components")
public class StartCommand extends AdminCliCommand {
    @Override
    protected void runCommand() {
        createPodLogClient().scaleUp();
        console.println("Contoso Hub successfully started. Application should be available in few minutes.");
    }
}
