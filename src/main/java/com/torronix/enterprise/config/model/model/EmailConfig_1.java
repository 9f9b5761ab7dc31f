/*
 * Declares SMTP notification settings whose recipient and sender are EmailAddress_1 values,
 * accepted only when they match that class's regular expression. It also holds the server's
 * HostAndPort and optional authentication and SSL protocol, and ConfigDefinition binds it to
 * EmailConfig_1Defaults.
 */
package com.torronix.enterprise.config.model.model;

import com.torronix.enterprise.annotations.Labels;
import com.torronix.enterprise.util.BuilderType;
import com.torronix.enterprise.util.ConfigDefinition;
import com.torronix.enterprise.util.ValueStyle;
import com.torronix.obfuscation.Keep;

import java.util.Optional;

@Keep
@ValueStyle
public interface EmailConfig_1 extends ConfigDefinition<EmailConfig_1, EmailConfig_1Defaults, EmailConfig_1Defaults.Builder> {

  @Labels(value = "Email address notifications are sent to")
  EmailAddress_1 getAdministratorAddress();

  @Labels(value = "Email address notifications are sent from")
  EmailAddress_1 getFromAddress();

  @Labels(value = "Address and port of the smtp server")
  HostAndPort getSmtpServer();

  /**
   * Both this setting and the SSL protocol are Optional, so readers must handle the empty case.
   */
  @Labels(value = "SMTP authentication method")
  Optional<SmtpAuthentication> getAuthentication();

  @Labels(value = "SMTP protocol flavour")
  Optional<SslProtocol> getSslProtocol();

  interface Builder extends BuilderType<EmailConfig_1, EmailConfig_1Defaults.Builder> {
  }
}
