/*
 * Calls restartAll on the client from createPodLogClient; the confirmation is printed only if that
 * call returns without throwing.
 */
package com.torronix.enterprise.admincli.system;

import com.torronix.enterprise.admincli.AdminCliCommand;

import picocli.CommandLine.Command;

@Command(
    name = "restart",
    description = "Restart Contoso Hub")
public class RestartCommand extends AdminCliCommand {

    @Override
    protected void runCommand() {
        createPodLogClient().restartAll();
        console.println("Contoso Hub is now restarting.");
    }
}
