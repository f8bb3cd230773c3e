<?xml version="1.0" encoding="UTF-8"?>
<!--
  UML 1.3 model (XMI 1.1) to the UML 1.4 form (XMI 1.2) the umlapi and the XMI parser read:
  UML elements move to the namespace org.omg.xmi.namespace.UML and the roles renamed by UML 1.4
  take their new names, in element and attribute form. Everything else is copied.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:UML="org.omg.xmi.namespace.UML">

  <xsl:template match="@* | text() | comment() | processing-instruction()">
    <xsl:copy/>
  </xsl:template>

  <xsl:template match="/XMI">
    <XMI>
      <xsl:apply-templates select="@* | node()"/>
    </XMI>
  </xsl:template>

  <xsl:template match="*">
    <xsl:element name="{name()}" namespace="{namespace-uri()}">
      <xsl:apply-templates select="@* | node()"/>
    </xsl:element>
  </xsl:template>

  <xsl:template match="*[starts-with(name(), 'UML:')]">
    <xsl:variable name="name">
      <xsl:call-template name="rename">
        <xsl:with-param name="name" select="substring-after(name(), 'UML:')"/>
      </xsl:call-template>
    </xsl:variable>
    <xsl:element name="UML:{$name}" namespace="org.omg.xmi.namespace.UML">
      <xsl:apply-templates select="@* | node()"/>
    </xsl:element>
  </xsl:template>

  <xsl:template match="/XMI/@xmi.version">
    <xsl:attribute name="xmi.version">1.2</xsl:attribute>
  </xsl:template>

  <xsl:template match="XMI.metamodel/@xmi.version">
    <xsl:attribute name="xmi.version">1.4</xsl:attribute>
  </xsl:template>

  <xsl:template match="*[name() = 'UML:AssociationEnd']/@type">
    <xsl:attribute name="participant"><xsl:value-of select="."/></xsl:attribute>
  </xsl:template>

  <xsl:template match="*[name() = 'UML:TaggedValue']/@tag">
    <xsl:attribute name="name"><xsl:value-of select="."/></xsl:attribute>
  </xsl:template>

  <xsl:template match="*[name() = 'UML:TaggedValue']/@value">
    <xsl:attribute name="dataValue"><xsl:value-of select="."/></xsl:attribute>
  </xsl:template>

  <xsl:template name="rename">
    <xsl:param name="name"/>
    <xsl:choose>
      <xsl:when test="$name = 'AssociationEnd.type'">AssociationEnd.participant</xsl:when>
      <xsl:when test="$name = 'Classifier.associationEnd'">Classifier.association</xsl:when>
      <xsl:when test="$name = 'Classifier.participant'">Classifier.specifiedEnd</xsl:when>
      <xsl:when test="$name = 'TaggedValue.tag'">TaggedValue.name</xsl:when>
      <xsl:when test="$name = 'TaggedValue.value'">TaggedValue.dataValue</xsl:when>
      <xsl:otherwise><xsl:value-of select="$name"/></xsl:otherwise>
    </xsl:choose>
  </xsl:template>

</xsl:stylesheet>
