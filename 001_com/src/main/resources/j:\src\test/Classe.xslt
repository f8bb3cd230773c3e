<?xml version="1.0" encoding="UTF-8"?>
<!-- Transformation Classe: one block per class of the model with its attributes and operations. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:UML="org.omg.xmi.namespace.UML" xmlns:nepfo="NeptuneFormater-namespace" exclude-result-prefixes="UML">

  <xsl:template name="Classe">
    <xsl:for-each select="//UML:Class[@name]">
      <nepfo:block>Class <xsl:value-of select="@name"/>
        <xsl:for-each select="UML:Classifier.feature/*[@name]">
          <xsl:value-of select="concat(' - ', @name)"/>
        </xsl:for-each>
      </nepfo:block>
    </xsl:for-each>
  </xsl:template>

</xsl:stylesheet>
