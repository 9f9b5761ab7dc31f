/*
 * Declares the SMTP notification settings: recipient and sender addresses checked by EmailAddress
 * through InternetAddress, the server's HostAndPort, and optional authentication and SSL protocol.
 * ConfigDefinition binds it to EmailConfigDefaults.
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
public interface EmailConfig extends ConfigDefinition<EmailConfig, EmailConfigDefaults, EmailConfigDefaults.Builder> {

  @Labels(value = "Email address notifications are sent to")
  EmailAddress getAdministratorAddress();

  @Labels(value = "Email address notifications are sent from")
  EmailAddress getFromAddress();

  @Labels(value = "Address and port of the smtp server")
  HostAndPort getSmtpServer();

  /**
   * Both this setting and the SSL protocol are Optional, so readers must handle the case where a
   * configuration leaves them out.
   */
  @Labels(value = "SMTP authentication method")
  Optional<SmtpAuthentication> getAuthentication();

  @Labels(value = "SMTP protocol flavour")
  Optional<SslProtocol> getSslProtocol();

  interface Builder extends BuilderType<EmailConfig, EmailConfigDefaults.Builder> {
  }
}
