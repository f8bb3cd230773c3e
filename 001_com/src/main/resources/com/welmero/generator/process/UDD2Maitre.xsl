<?xml version="1.0" encoding="UTF-8"?>
<!--
  Turns the UDD written by Shape.getDocument into the master stylesheet.
  The master includes each transformation <path>/<file> once; every included stylesheet holds a
  named template called like its file less ".xslt". Applied to the model, the master writes the
  intermediate document read by the stylesheet StyleSheetBuilder builds: a nepfo:document with
  the two nepfo:static-content regions and one Chapter (title, id) per chapter of the UDD. Each
  leaf calls its transformation with one parameter per UmlElt (the model element of that xmi.id)
  and per ExtDoc (the file name), named as the UDD names them.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:alias="http://www.w3.org/1999/XSL/TransformAlias"
    xmlns:nepfo="NeptuneFormater-namespace">

  <xsl:namespace-alias stylesheet-prefix="alias" result-prefix="xsl"/>
  <xsl:output method="xml" indent="yes"/>
  <xsl:key name="transformation" match="Transformation" use="concat(@path, '/', @file)"/>

  <xsl:template match="/UDD">
    <alias:stylesheet version="1.0">
      <xsl:for-each select="//Transformation[generate-id() = generate-id(key('transformation', concat(@path, '/', @file))[1])]">
        <alias:include>
          <xsl:attribute name="href">
            <xsl:call-template name="encode">
              <xsl:with-param name="text" select="concat(@path, '/', @file)"/>
            </xsl:call-template>
          </xsl:attribute>
        </alias:include>
      </xsl:for-each>
      <alias:template match="/">
        <nepfo:document>
          <nepfo:static-content flow-name="xsl-region-before"/>
          <nepfo:static-content flow-name="xsl-region-after"/>
          <xsl:apply-templates select="Chapter"/>
        </nepfo:document>
      </alias:template>
    </alias:stylesheet>
  </xsl:template>

  <xsl:template match="Chapter">
    <Chapter title="{@title}" id="{generate-id()}">
      <xsl:apply-templates select="*/Transformation | Chapter"/>
    </Chapter>
  </xsl:template>

  <xsl:template match="Transformation">
    <alias:call-template name="{substring-before(@file, '.xslt')}">
      <xsl:for-each select="Parameters/UmlElt">
        <alias:with-param name="{@name}" select="//*[@xmi.id = '{@ID}']"/>
      </xsl:for-each>
      <xsl:for-each select="Parameters/ExtDoc">
        <alias:with-param name="{@name}" select="'{@file}'"/>
      </xsl:for-each>
    </alias:call-template>
  </xsl:template>

  <!-- The file path as a URI reference: the characters a path may hold and a URI may not. -->
  <xsl:template name="encode">
    <xsl:param name="text"/>
    <xsl:if test="$text">
      <xsl:variable name="c" select="substring($text, 1, 1)"/>
      <xsl:choose>
        <xsl:when test="$c = '%'">%25</xsl:when>
        <xsl:when test="$c = ' '">%20</xsl:when>
        <xsl:when test="$c = ':'">%3A</xsl:when>
        <xsl:when test="$c = '\'">%5C</xsl:when>
        <xsl:otherwise><xsl:value-of select="$c"/></xsl:otherwise>
      </xsl:choose>
      <xsl:call-template name="encode">
        <xsl:with-param name="text" select="substring($text, 2)"/>
      </xsl:call-template>
    </xsl:if>
  </xsl:template>

</xsl:stylesheet>
